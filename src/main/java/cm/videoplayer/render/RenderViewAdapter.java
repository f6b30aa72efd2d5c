package cm.videoplayer.render;

import android.graphics.Bitmap;
import android.view.View;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.render.IRenderView;

/**
 * The feed's render view: hands every call on to the wrapped render view.
 */
public class RenderViewAdapter implements IRenderView {

    /**
     * Every call goes to this view unchanged; a null view fails on the first call.
     */
    private final IRenderView renderView;

    public RenderViewAdapter(IRenderView renderView) {
        this.renderView = renderView;
    }

    @Override
    public void attachToPlayer(AbstractPlayer player) {
        renderView.attachToPlayer(player);
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        renderView.setVideoSize(videoWidth, videoHeight);
    }

    @Override
    public void setVideoRotation(int degree) {
        renderView.setVideoRotation(degree);
    }

    @Override
    public void setScaleType(int scaleType) {
        renderView.setScaleType(scaleType);
    }

    @Override
    public View getView() {
        return renderView.getView();
    }

    @Override
    public Bitmap doScreenShot() {
        return renderView.doScreenShot();
    }

    @Override
    public void release() {
        // Release is passed on too, so the wrapped view's resources are freed with this one.
        renderView.release();
    }
}
