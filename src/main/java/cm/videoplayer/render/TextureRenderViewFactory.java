/*
 * Video-player render factory whose createRenderView builds a new TextureRenderView for the given
 * context on each call and returns it wrapped in a RenderViewAdapter; create() returns a new
 * factory.
 */
package cm.videoplayer.render;

import android.content.Context;

import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

public class TextureRenderViewFactory extends RenderViewFactory {

    public static TextureRenderViewFactory create() {
        return new TextureRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new RenderViewAdapter(new TextureRenderView(context));
    }
}
