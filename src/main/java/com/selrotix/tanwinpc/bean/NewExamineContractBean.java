/*
 * Only groups one nested type: Gson fills each ListBean's two strings from one element of the
 * contract list, and a string whose key is absent stays null.
 */
package com.selrotix.tanwinpc.bean;

/**
 * Only the row type is used; the contract list arrives as a plain array of ListBean.
 */
public class NewExamineContractBean {

    public static class ListBean {
        //合同文件地址
        private String loadPath;
        //合同名称
        private String contractName;

        public String getLoadPath() {
            return loadPath;
        }

        public String getContractName() {
            return contractName;
        }
    }
}
