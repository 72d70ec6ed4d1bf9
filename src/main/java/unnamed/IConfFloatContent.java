package unnamed;

/** The content shown in the running conference's top float. */
public interface IConfFloatContent {
    void setContentPadding(int left, int top, int right, int bottom);
}
