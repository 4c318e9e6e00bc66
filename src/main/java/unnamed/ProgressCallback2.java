package unnamed;

public interface ProgressCallback2 {
    void setProgressData(String convertDataString);

    void complete();

    void complete(String convertDataString);

}
