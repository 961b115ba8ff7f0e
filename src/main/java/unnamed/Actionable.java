package unnamed;

/**
 * Receives ExitDialog's answer: the selected option and the key's result (0 yes, 1 no).
 */
public interface Actionable {
    void onDialogResult(int option, int answer);
}
