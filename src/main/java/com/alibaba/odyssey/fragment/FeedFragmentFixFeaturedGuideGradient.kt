/*
 * Returns OdysseyGrayUtils' featured-guide gradient flag, queried on every invocation.
 */
package com.alibaba.odyssey.fragment

import com.alibaba.odyssey.utils.OdysseyGrayUtils

object FeedFragmentFixFeaturedGuideGradient : () -> Boolean {
    override fun invoke(): Boolean = OdysseyGrayUtils.fixFeaturedGuideGradient()
}
