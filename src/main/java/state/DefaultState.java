package state;

/** The empty state that DatabaseHelpers.createState makes. */
public class DefaultState {
}
