package unnamed;

/**
 * Maps a point (low = x, mid = y, in TimedValue.defaultBudget units) to the screen, as
 * MapRenderer2.drawProjectedSegment uses it.
 */
public interface Projector {
    boolean isVisible(TimedValue point);

    TimedValue project(TimedValue point, int time, int motionModel);
}
