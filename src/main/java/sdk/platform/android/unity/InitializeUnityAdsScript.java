/*
 * An activity that, on creation, starts Unity Ads with its own game id and test mode, using itself
 * as the initialization listener.
 */
package sdk.platform.android.unity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public class InitializeUnityAdsScript extends AppCompatActivity implements IUnityAdsInitializationListener {

    // Below variables need to be changed with your Unity Game ID and testMode Details
    private String unityGameID = "YOUR_UNITY_GAME_ID";
    /**
     * Set to true here, independent of the test flag in AdsUnityConfig.
     */
    private Boolean testMode = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //initializing Unity Ads

        UnityAds.initialize(getApplicationContext(), unityGameID, testMode, this);
    }

    /**
     * Both callbacks have empty bodies, so nothing reacts to initialization finishing or failing.
     */
    @Override
    public void onInitializationComplete() {

    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

    }


}
