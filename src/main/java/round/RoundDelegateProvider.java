package round;

/** A view that draws its rounded background through a RoundDelegate. */
public interface RoundDelegateProvider {
    RoundDelegate getRoundDelegate();
}
