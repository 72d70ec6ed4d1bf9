/*
 * Singleton function object that inflates the feed fragment's view binding from the inflater it is
 * passed.
 */
package com.alibaba.odyssey.fragment

import android.view.LayoutInflater
import com.alibaba.odyssey.databinding.FeedFragmentFeedBinding

object FeedFragmentBindingInflater : (LayoutInflater) -> FeedFragmentFeedBinding {
    override fun invoke(inflater: LayoutInflater): FeedFragmentFeedBinding = FeedFragmentFeedBinding.inflate(inflater)
}
