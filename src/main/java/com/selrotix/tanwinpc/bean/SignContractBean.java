package com.selrotix.tanwinpc.bean;

/**
 * Reply to signing a contract; nothing in it is read.
 */
public class SignContractBean {
}
