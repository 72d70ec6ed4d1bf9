package unnamed;

public class PlayerInfo {
    public Object a;
    public Object b;
}
