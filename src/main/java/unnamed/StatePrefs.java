/*
 * Keeps a single lazily created instance over a PrefsStore file opened with the application from
 * AdSdkManager, and reads and writes named values through it. The values include strings, ints and
 * a flag written together by saveSession, a visit time and count, a running long total, and a
 * per-day total kept as one string. Most keys are produced by CipherUtil.decrypt at each call, and
 * the per-day total uses its own fixed key.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;

public class StatePrefs {

    private static boolean initialized;
    private static StatePrefs instance;
    private PrefsStore store;
    // 每日累计值的键（与剩余时长分开）及日期与累计值之间的分隔符
    private static final String DAILY_COUNTER_KEY = CipherUtil.decrypt("") + "daily_counter";
    private static final String DAY_SEPARATOR = CipherUtil.decrypt("") + ",";

    /**
     * A holder for key constants in which only KEY_J is visible outside StatePrefs; the private
     * constructor prevents instances.
     */
    public final static class Keys{
        private final static String KEY_A = CipherUtil.decrypt("");
        private final static String KEY_B = CipherUtil.decrypt("");
        private final static String KEY_C = CipherUtil.decrypt("");
        private final static String KEY_D = CipherUtil.decrypt("");
        private final static String KEY_E = CipherUtil.decrypt("");
        private final static String KEY_F = CipherUtil.decrypt("");
        private final static String KEY_G = CipherUtil.decrypt("");
        private final static String KEY_H = CipherUtil.decrypt("");
        private final static String KEY_I = CipherUtil.decrypt("");
        public final static String KEY_J = CipherUtil.decrypt("");

        private Keys() {}
    }

    private StatePrefs() {
        // AdSdkManager.getApplication must already return an application when getInstance first
        // runs, because the store is opened here.
        store = new PrefsStore(AdSdkManager.getApplication(), CipherUtil.decrypt(""));
    }

    public static StatePrefs getInstance() {
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (instance == null) {
            instance = new StatePrefs();
        }
        return instance;
    }

    public void resetCounters() {
        store.putLong(CipherUtil.decrypt(""), 0);
        store.putInt(CipherUtil.decrypt(""), 0);

        store.putLong(CipherUtil.decrypt(""), 0);
    }

    public void clearState() {
        store.putString(CipherUtil.decrypt(""), "");
        store.putInt(CipherUtil.decrypt(""), -1);
        store.putString(CipherUtil.decrypt(""), "");
        store.putString(CipherUtil.decrypt(""), "");
        store.putLong(CipherUtil.decrypt(""), 0);
        // This entry is removed outright rather than overwritten, so contains reports false for it
        // afterwards.
        store.remove(CipherUtil.decrypt(""));
    }

    public String getStringA() {
        return store.getString(CipherUtil.decrypt(""));
    }

    public String getStringB() {
        return store.getString(CipherUtil.decrypt(""));
    }

    public String getStringC() {
        return store.getString(CipherUtil.decrypt(""));
    }

    public int getRemainingSeconds() {
        return store.getInt(CipherUtil.decrypt(""));
    }

    public int getIntB() {
        return store.getInt(CipherUtil.decrypt(""));
    }

    public boolean hasPositiveLongA(){
        return store.getLong(CipherUtil.decrypt("")) > 0;
    }

    public boolean hasNonEmptyStringA(){
        return !TextUtils.isEmpty(store.getString(CipherUtil.decrypt("")));
    }

    public boolean hasNonZeroLongA(){
        return store.getLong(CipherUtil.decrypt("")) != 0;
    }

    public boolean hasPositiveIntA(){
        return store.getInt(CipherUtil.decrypt("")) > 0;
    }

    public boolean isReadyFlagSet(){
        // contains is checked first so that a missing entry counts as not set, whatever default
        // getBoolean would give.
        return store.contains(CipherUtil.decrypt(""))
                && store.getBoolean(CipherUtil.decrypt(""));
    }
    public void decrementRemainingSeconds(){
        // Stores the fixed value -1 under its key, whatever the current value is.
        store.putInt(CipherUtil.decrypt(""), -1);
    }

    public void saveSession(String stringA,String stringB,String stringC,int intA,boolean hasFlagA){
        store.putString(CipherUtil.decrypt(""), stringA);
        store.putString(CipherUtil.decrypt(""), stringB);
        store.putString(CipherUtil.decrypt(""), stringC);
        store.putInt(CipherUtil.decrypt(""), intA);
        store.putBoolean(CipherUtil.decrypt(""), hasFlagA);

    }

    public void recordVisit() {
        store.putLong(CipherUtil.decrypt(""), System.currentTimeMillis());
        int visitCnt = getIntB();
        // The count written is the value returned by getIntB plus one, for example 4 becomes 5.
        store.putInt(CipherUtil.decrypt(""), visitCnt + 1);
    }

    public void setRemainingSeconds(int intA){
        store.putInt(CipherUtil.decrypt(""), intA);
    }

    /**
     * Keeps a running total per day as "day, separator, total", where day is Calendar's day of
     * year, and returns the total after adding inc. For example, with "45" and 7 stored and inc 3,
     * on day 45 it stores and returns 10; on day 46 it restarts at 3.
     */
    public long updateDailyCounter(int inc){
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        long total = inc;
        String stringA = store.getString(DAILY_COUNTER_KEY);
        if(TextUtils.isEmpty(stringA)){
            //从无到有
            total = inc;
            // The first use stores today's day together with inc.
            store.putString(DAILY_COUNTER_KEY, today + DAY_SEPARATOR + total);
        }
        else{
            String[] segments = stringA.split(DAY_SEPARATOR);
            // an unreadable stored day counts as today
            int day = today;
            try{
                day = Integer.parseInt(segments[0]);
                // A missing second segment throws inside the try and is caught, just like a parse
                // error.
                total = Long.parseLong(segments[1]);
            }catch (Exception e){
                e.printStackTrace();
            }
            if(day == today){
                //今日已存在，累加
                total += inc;
            } else {
                // A stored day number that differs from today's restarts the total at inc and
                // drops the old count.
                total = inc;
            }

            // The day is rewritten as today on every call, so the next call compares against
            // today.
            store.putString(DAILY_COUNTER_KEY, today + DAY_SEPARATOR + total);
        }
        return total;
    }

    public long addToLongA(int inc) {
        long total = store.getLong(CipherUtil.decrypt(""));
        // The sum is returned and stored, for example a stored 10 with inc 5 gives 15; a negative
        // inc lowers the total.
        total += inc;
        store.putLong(CipherUtil.decrypt(""), total);
        return total;
    }
}
