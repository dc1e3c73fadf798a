// Stand-in for GCloud's Unity player activity, which hosts the Unity engine: here a plain Activity.
package com.tencent.gcloud.unity;

import android.app.Activity;

public class GCloudPlayerActivity extends Activity {
}
