package factory;

/** Makes a state object (DatabaseHelpers implements it). */
public interface StateFactory {
    Object createState();
}
