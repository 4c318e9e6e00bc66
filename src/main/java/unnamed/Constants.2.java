package unnamed;

public class Constants {
    public static final boolean ENABLED = true;

    //加载状态
    public static interface Status {
        public static final int STATUS_IDLE = 0;  //初始状态为STATUS_IDLE
        public static final int STATUS_LOADING = 5; //广告加载中。。
        public static final int STATUS_READY = 6;  //广告已经加载好，准备显示
        public static final int STATUS_FAILED = 7;  //广告加载失败或无广告
    }
}
