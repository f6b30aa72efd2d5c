// Stand-in for Unity's UnityPlayerActivity: a plain view stands for the game, with the project's SplashFragment over it until showUnity().
package com.unity3d.player;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvaza.app.idiom.SplashFragment;
import com.alvaza.bridge.UnityBaseActivity;

public class UnityPlayerActivity extends UnityBaseActivity {
    protected UnityPlayer mUnityPlayer;
    private FrameLayout splashHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        mUnityPlayer = new UnityPlayer(this);
        mUnityPlayer.setBackgroundColor(Color.rgb(40, 90, 60));
        TextView game = new TextView(this);
        game.setText("Unity game");
        game.setTextColor(Color.WHITE);
        game.setGravity(Gravity.CENTER);
        mUnityPlayer.addView(game, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(mUnityPlayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splashHost = new FrameLayout(this);
        splashHost.setId(View.generateViewId());
        splashHost.setBackgroundColor(Color.WHITE);
        root.addView(splashHost, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        getSupportFragmentManager().beginTransaction().add(splashHost.getId(), new SplashFragment()).commit();
    }

    /** The splash is done: it goes away and the game shows. */
    public void showUnity() {
        getSupportFragmentManager().beginTransaction()
                .remove(getSupportFragmentManager().findFragmentById(splashHost.getId()))
                .commitAllowingStateLoss();
        splashHost.setVisibility(View.GONE);
    }

    /** Whether the game view is showing (the splash has gone). */
    public boolean isUnityShowing() {
        return splashHost.getVisibility() == View.GONE;
    }
}
