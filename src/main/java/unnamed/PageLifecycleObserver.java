package unnamed;

/** Told when the page it is shown on resumes or is destroyed. */
public interface PageLifecycleObserver {
    void onResume();

    void onDestroy();
}
