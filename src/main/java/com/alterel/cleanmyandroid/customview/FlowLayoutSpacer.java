/*
 * An empty package-private class with no fields or methods.
 */
package com.alterel.cleanmyandroid.customview;

class FlowLayoutSpacer {
}
