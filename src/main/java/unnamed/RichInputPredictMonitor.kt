/*
 * Reports usability events for the rich input prediction flow to ZeroUsability under the IM
 * module. Flow events use the rich_input_predict key, with start, success and fail calls for the
 * flow and for each step. RPC outcome and cost use separate rich_input_predict_rpc keys, and the
 * prediction count has a key of its own. Every method is a stateless companion function, so the
 * order of calls is left to the caller.
 */
package unnamed

import com.alibaba.doraemon.usability.ZeroUsability

/**
 * rich_input_predict 埋点
 * 
 * 追踪预测流程，包括：
 * 1. 流程与步骤
 * 2. RPC 调用
 * 
 * 辅助追踪信息：
 * - RPC 耗时（毫秒）
 */
class RichInputPredictMonitor {

    companion object {

        // ========== 流程追踪方法 ==========

        /**
         * 记入一次预测计数
         */
        fun reportPredictCount() {
            ZeroUsability.reportCount("IM", "rich_input_predict_count")
        }

        /**
         * 记录流程开始
         */
        fun reportStart() {
            ZeroUsability.reportStart("IM", "rich_input_predict")
        }

        /**
         * 记录流程成功
         */
        fun reportSuccess(extParams: Map<String, String>?) {
            ZeroUsability.reportSuccess("IM", "rich_input_predict", extParams, null)
        }

        /**
         * 记录流程失败
         */
        fun reportFail(errorCode: String?, errorMsg: String?) {
            ZeroUsability.reportFail("IM", "rich_input_predict", errorCode, errorMsg)
        }

        /**
         * 记录步骤开始
         */
        fun reportStepStart(step: String) {
            ZeroUsability.reportStepStart("IM", "rich_input_predict", step)
        }

        /**
         * 记录步骤成功
         */
        fun reportStepSuccess(step: String, extParams: Map<String, String>? = null) {
            ZeroUsability.reportStepSuccess("IM", "rich_input_predict", step, extParams, null)
        }

        /**
         * 记录步骤失败
         */
        fun reportStepFailure(step: String, errorCode: String?, errorMsg: String?) {
            ZeroUsability.reportStepFail("IM", "rich_input_predict", step, errorCode, errorMsg)
            // A step failure also fails the whole flow, so a caller that also calls reportFail for
            // the same error reports the flow failure twice.
            reportFail(errorCode, errorMsg)
        }

        /**
         * 记录步骤失败（简化版）
         */
        fun reportStepFailSame(step: String, errorCodeAndMsg: String?) {
            // The single string becomes both the error code and the message, so "timeout" gives
            // code "timeout" and message "timeout".
            reportStepFailure(step, errorCodeAndMsg, errorCodeAndMsg)
        }

        // ========== RPC追踪方法 ==========

        /**
         * 记录RPC成功
         */
        fun reportRpcSuccess() {
            // Unlike reportSuccess, this passes no extra params.
            ZeroUsability.reportSuccess("IM", "rich_input_predict_rpc")
        }

        /**
         * 记录RPC失败
         */
        fun reportRpcFail(errorCode: String?, errorMsg: String?) {
            ZeroUsability.reportFail("IM", "rich_input_predict_rpc", errorCode, errorMsg)
        }

        /**
         * 记录RPC耗时
         *
         * @param costTimeMs 耗时（毫秒）
         */
        fun reportRpcCost(costTimeMs: Long) {
            ZeroUsability.reportCustomMeasure("IM", "rich_input_predict_rpc_cost", costTimeMs)
        }
    }
}
