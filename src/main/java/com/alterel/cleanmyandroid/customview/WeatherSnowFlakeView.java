/*
 * A RelativeLayout that animates falling snowflake bitmaps by redrawing itself without pause.
 * Every onDraw calls drawFrame, which reads speed and density again from shared preferences and
 * may spawn a FallingIcon at a random x. It then advances and draws every flake with the current
 * drift, drops flakes that have left the view, and calls invalidate to schedule the next frame.
 * create inflates an instance and records the container that show later adds it to.
 * setWillNotDraw(false) in init is what lets onDraw run for this layout.
 */
package com.alterel.cleanmyandroid.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alterel.cleanmyandroid.R;
import com.alterel.cleanmyandroid.model.FallingIcon;
import com.alterel.cleanmyandroid.util.DisplayUtil;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class WeatherSnowFlakeView extends RelativeLayout {
    	private Bitmap snowBitmap;	
    	private boolean opened =false;
        private Set<FallingIcon> snowflakes;
        private Set<FallingIcon> expiredFlakes;
        private Random random;
        private ViewGroup container;
    	private int    drift = 0; //the horizontal offset between falling snowflakes
        private int    spawnInterval; //number of cycles between snowflake spawns
        /**
         * Counts frames since the last spawn and is compared with spawnInterval.
         */
        private int    frameCounter = 1;
        private long   startTime = System.currentTimeMillis(); //drift starts 20 s after this
        private Context appContext;
        private int    fallSpeed; //the maximum speed at which the snowflakes fall
        private float  snowScale = 1.5f;
        /**
         * drawFrame reads only index 1 and the length of this table.
         */
        private static final int[] speedTable = {-1, -3, -5, -6, -6, -7, 1, 2, 3, 5, 5, 6, 7, 7};
      
    	public WeatherSnowFlakeView(Context context) {
    		super(context);
    		init(context);
    	}

    	public WeatherSnowFlakeView(Context context, AttributeSet attrs) {
    		super(context, attrs);
    		init(context);
    	}
    	/**
    	 * Reads an int from the pref_insta preferences, using a default for each key when the
    	 * value is unset, and 0 for unknown keys. Example: KEY_DENSITY unset returns 100.
    	 */
    	public static int readSetting(Context context, String key) {
    		int defaultValue = 0;
    		if (key.equals("KEY_POS_WALLPAPER")) defaultValue = 0;
    		else if (key.equals("KEY_SPEED_SNOW_FALL")) defaultValue = 10;
    		else if (key.equals("KEY_VOLUMNE")) defaultValue = 80;
    		else if (key.equals("KEY_DENSITY")) defaultValue = 100;
    		return context.getSharedPreferences("pref_insta", Context.MODE_PRIVATE).getInt(key, defaultValue);
    	}
    	
        /**
         * Inflates without a parent, so the view stays detached until show. The layout's root must
         * be this class, or the cast fails.
         */
        public static WeatherSnowFlakeView create(Context context, ViewGroup container) {
        	WeatherSnowFlakeView view = (WeatherSnowFlakeView) LayoutInflater.from(context).inflate(R.layout.drawsnowfla, null);
        	view.appContext = context;
            view.container = container;
            return view;
        }
        private  void init(Context context) {
        	 snowflakes = new HashSet<FallingIcon>();
             expiredFlakes = new HashSet<FallingIcon>();
             random = new Random();
             snowBitmap =  BitmapFactory.decodeResource(getResources(), R.drawable.snowfla);
             this.appContext = context;
            
              	// Each test overwrites the one before, so the highest threshold that the first
              	// getScreenSize value exceeds decides. Example: 650 passes 300 through 600 and
              	// ends at 2.3.
              	if(DisplayUtil.getScreenSize(appContext)[0]>300){
              		snowScale=1.5f;
              	}
              	if(DisplayUtil.getScreenSize(appContext)[0]>400){
             		snowScale=1.6f;
              	}
              	if(DisplayUtil.getScreenSize(appContext)[0]>500){
                 	snowScale=2.0f;
              	}
              	if(DisplayUtil.getScreenSize(appContext)[0]>600){
                 	snowScale=2.3f;
              	}
              	if(DisplayUtil.getScreenSize(appContext)[0]>700){
                 	snowScale=2.5f;
              	}
              	if(DisplayUtil.getScreenSize(appContext)[0]>800){
                 	snowScale=3.0f;
              	}
              	setWillNotDraw(false);
       }

     	private void drawFrame(Canvas canvas) {
    		try {
    			// Example: the default 10 gives 5. The clamp to at least 1 matters because
    			// random.nextInt below needs a positive bound.
    			fallSpeed = readSetting(appContext, "KEY_SPEED_SNOW_FALL")/2;
        		//sets snowflakes falling speed according to preferences
    	        if (fallSpeed <= 0) fallSpeed = 1;
    		} catch (NullPointerException e) {
    			fallSpeed = 100; //falls back to a default speed
    			e.printStackTrace();
    		}

    		try {
    			// Example: density 100 gives 50 - 50 = 0, clamped to 1, so a flake spawns every
    			// frame; density 20 gives 40, so a flake spawns every 40 frames.
    			spawnInterval = readSetting(appContext, "KEY_DENSITY")/2;
    			spawnInterval = 50-spawnInterval;
    			//sets snowflake spawning density according to preferences
    			if (spawnInterval <= 0) spawnInterval = 1;
    		} catch (NullPointerException e) {
    			spawnInterval = 0; //falls back to spawning every frame
    			e.printStackTrace();
    		}

    		long now = System.currentTimeMillis();

    			// drift stays 0 until 20 s after construction and then becomes speedTable[1]. The
    			// else branch assigns that same value again on each later frame.
    			if (drift == 0) {
    		        if (now - startTime > 20000)
    		            drift = speedTable[1];
    		      } else {
    		        if (now - startTime > 1000) {
    		          if (0 < speedTable.length - 1)
    		            drift = speedTable[1];
    		          else
    		            drift = 0;
    		        }
    		      }
     	  
    	  // Generate new snowflakes according to density setting
    		if (frameCounter >= spawnInterval || spawnInterval == 0) {
    		        // The x position is a random float across the canvas width.
    		        snowflakes.add(new FallingIcon(random.nextFloat() * canvas.getWidth(), -snowBitmap.getWidth(), random.nextInt(this.fallSpeed), snowBitmap));
    		        frameCounter = 0;
    		}
    	  
    		  for (FallingIcon flake: snowflakes) {
		        flake.update(drift);
		        canvas.drawBitmap(flake.bitmap, flake.x, flake.y, null);

		        //marks flakes outside of screen for removal
		        if (flake.x > canvas.getWidth() || flake.x < -flake.bitmap.getWidth() || flake.y > canvas.getHeight()) {
		        	expiredFlakes.add(flake);
		        } 
    		  }
    		  // Removal waits until after the loop, because removing from a HashSet while
    		  // iterating over it throws ConcurrentModificationException.
    		  snowflakes.removeAll(expiredFlakes);
    		  expiredFlakes.clear();
    	  
    		  frameCounter++;
    			
    		  // Schedules another onDraw, so the animation keeps running while the view is drawn.
    		  invalidate();
    	}
    	
       /**
        * container is set only by create, so show needs an instance built that way.
        */
       private void attachToContainer() {
    	   this.container.addView(this);
       }
       
       public void show() {
           attachToContainer();
           requestLayout();
       }
        

       @Override
       protected void onDraw(Canvas canvas) {
           super.onDraw(canvas);
           drawFrame(canvas);
       }
       
       
       @Override
       protected void onFinishInflate() {
           super.onFinishInflate();
       }
       public void setOpened(boolean opened) {
       	this.opened = opened;
       }
}
