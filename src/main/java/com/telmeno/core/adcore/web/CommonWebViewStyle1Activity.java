package com.telmeno.core.adcore.web;

/** The web screen for launch commands of style 1. */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
