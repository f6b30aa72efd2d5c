/*
 * A singleton factory that fills the map inherited from BaseFactory, keyed by interface class,
 * with that interface's implementation classes. The companion creates the one instance eagerly,
 * and its init registers CallVideoApi with CallVideoPresenter and CallVideoStore. The application
 * field is lateinit, so it must be assigned before getApplication is called.
 */
package cm.videoplayer.core

import android.app.Application
import cm.lib.core.contract.Marker
import cm.lib.core.im.BaseFactory
import cm.videoplayer.core.callvideo.CallVideoApi
import cm.videoplayer.core.callvideo.CallVideoPresenter
import cm.videoplayer.core.callvideo.CallVideoStore

class VideoPlayerCore : BaseFactory() {
    companion object {
        val instance: VideoPlayerCore = VideoPlayerCore()

        @JvmStatic
        fun fetchInstance(): VideoPlayerCore {
            return instance
        }

        fun getApplication(): Application {
            // Throws UninitializedPropertyAccessException if application has not been assigned
            // yet.
            return instance.application
        }
    }

    lateinit var application: Application

    init {
        // The map must exist before registerFactory writes into it.
        mCMFactoryInterfaceMap = HashMap()
        registerFactory(CallVideoApi::class.java, CallVideoPresenter::class.java, CallVideoStore::class.java)
    }

    // Registers the implementations of an interface; instances are created lazily, so the slots start empty
    private fun <T : Marker> registerFactory(clazz: Class<T>, vararg implClasses: Class<out T>) {
        // The slot array is sized from implClasses, so slot i holds the instance for
        // implementation class i.
        val factoryInterface = this.FactoryEntry(arrayOf(*implClasses), arrayOfNulls<Marker>(implClasses.size))
        mCMFactoryInterfaceMap[clazz] = factoryInterface
    }

}
