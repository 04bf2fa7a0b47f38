/*
 * Application subclass that runs QuickSdkApplication's start-up logic unchanged.
 */
package com.pellalix.sg1;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication{
	
	@Override
    public void onCreate() {
		
        super.onCreate();
    }
    
}
