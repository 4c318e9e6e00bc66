// Stand-in for the TuiA/Fox ad SDK (com.mediamain.android): an ad's message (opaque here).
package com.mediamain.android.view.bean;

public class MessageData {
}
