package com.milefen.obdtracking.model;

/** An SMS command of a device; Apputils only names it as the type of its list. */
public class ModelClassSMSMsgList {
}
