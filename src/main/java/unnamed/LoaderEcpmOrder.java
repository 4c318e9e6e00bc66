/*
 * Wraps an ad loader so that loaders sort by eCPM, highest first; toString builds a log line from
 * priority, weight, position, source type and eCPM.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public class LoaderEcpmOrder implements Comparable<LoaderEcpmOrder> {
    public final AdLoader loader;

    public LoaderEcpmOrder(AdLoader loader) {
        this.loader = loader;
    }

    // Higher eCPM sorts first.
    @Override
    public int compareTo(LoaderEcpmOrder another) {
        // Example: eCPMs of 5.0 and 3.0 give −1, so the 5.0 loader sorts first.
        if(loader.getEcpmByProperty() > another.loader.getEcpmByProperty()){
            return -1;
        }
        if(loader.getEcpmByProperty() < another.loader.getEcpmByProperty()){
            return 1;
        }
        // Only the same loader compares as 0; distinct loaders with equal eCPM are logged and
        // ordered by hash code, so sorted sets do not treat them as duplicates.
        if(loader == another.loader){
            return 0;
        }
        Logger.error(null,CipherUtil.decrypt(""));
        return Integer.compare(loader.hashCode(), another.loader.hashCode());
    }

    @Override
    public String toString() {
        return CipherUtil.decrypt("")+loader.getPriorityS()+CipherUtil.decrypt("")+loader.getWeightL()+CipherUtil.decrypt("")+loader.getPositionId()+CipherUtil.decrypt("")+loader.getSource().getSourceType()+CipherUtil.decrypt("")+loader.getEcpm()+"";
    }
}
