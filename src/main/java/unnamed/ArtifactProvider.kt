/*
 * Hands back the single ArtifactImpl created with this provider on every call; init does nothing.
 */
package unnamed

import android.content.Context

import com.alibaba.doraemon.ArtifactFetcher

open class ArtifactProvider : ArtifactFetcher{
   private val artifact = ArtifactImpl()
    constructor(){
    }
    override fun getArtifact(): ArtifactImpl {
        return artifact
    }

    override fun init(context: Context?) {
    }

}
