package unnamed;

/** How many comments the comment list keeps. */
public class BarrageConfig {
    public int maxCount = 200;
}
