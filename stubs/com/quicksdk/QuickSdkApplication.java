// Stand-in for QuickSDK, the channel's sign-in and billing SDK, which is not rebuilt here.
// The SDK's application base: this stand-in needs no setup of its own.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application
{
}
