package unnamed;

public class ReplayLayoutHandler {
    public void setLayoutMode(Object a0) { }}
