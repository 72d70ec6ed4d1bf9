/*
 * Serves a photo browser from an in-memory cache. fetchPhotoObjects wraps the objects
 * SpacePhotoCache holds under cacheKey in a PhotoFetcherResult and passes it to the callback
 * before returning.
 */
package com.alibaba.dingtalk.cspace;

import com.alibaba.laiwang.photokit.browser.PhotoFetcherResult;
import com.alibaba.laiwang.photokit.browser.PhotoObjectsFetcher;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;

import unnamed.SpacePhotoCache;

public class SpacePhotoObjectsFetcher implements PhotoObjectsFetcher {
	
	private static transient ISurgeon $surgeonFlag;

	private static final long serialVersionUID = -3476366685443995727L;

	/**
	 * Set this before fetchPhotoObjects runs, since it selects which cached photo list is
	 * returned.
	 */
	public String cacheKey;
	
	@Override
	public void fetchPhotoObjects(Callback<PhotoFetcherResult> callback) {
		if(InstrumentAPI.support($surgeonFlag, "1149147578")){
			$surgeonFlag.surgeon$dispatch("1149147578", new Object[]{this,callback});
			return;
		}
		
		// A null callback makes the call do nothing, and no failure is ever reported.
		if (callback != null){
			PhotoFetcherResult result = new PhotoFetcherResult();
			result.objects = SpacePhotoCache.getPhotoObjects(cacheKey);
			callback.onSuccess(result);
		}
	}

}
