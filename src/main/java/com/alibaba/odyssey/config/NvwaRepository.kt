package com.alibaba.odyssey.config

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Remote configs by id, read from the config store (module "nvwa", key = the config id). */
class NvwaRepository {
    fun observeConfig(configId: Long): Flow<String?> = flow {
        emit(GaeaConfigInterface.getInstance().getString("nvwa", configId.toString(), ""))
    }
}
