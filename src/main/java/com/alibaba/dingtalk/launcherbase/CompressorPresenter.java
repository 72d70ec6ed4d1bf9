/*
 * Nests an empty view interface inside an empty factory interface.
 */
package com.alibaba.dingtalk.launcherbase;

public class CompressorPresenter {

    public interface ICompressorFactory {

        interface ICompressorView {
        }
    }
}
