package unnamed;

import java.util.Vector;

/**
 * Key state of the game canvas, one Slot per device key code. A press is kept (pending) until the
 * frame ends, then reported (pressed) by isKeyPressed for the whole next frame; active follows the
 * key while it is down.
 */
public final class Input {
    private static Input instance = null;
    private Vector slots = new Vector();

    private Input() {}

    public static Input getInstance() {
        if (instance == null) {
            instance = new Input();
        }
        return instance;
    }

    final synchronized Slot slot(int keyCode) {
        for (int i = 0; i < slots.size(); i++) {
            Slot slot = (Slot) slots.elementAt(i);
            if (slot.keyCode == keyCode) {
                return slot;
            }
        }
        Slot slot = new Slot(this, keyCode);
        slots.addElement(slot);
        return slot;
    }

    public final synchronized void keyPressed(int keyCode) {
        Slot slot = slot(keyCode);
        slot.active = true;
        slot.pending = true;
    }

    public final synchronized void keyReleased(int keyCode) {
        slot(keyCode).active = false;
    }

    public final synchronized boolean isKeyPressed(int keyCode) {
        return slot(keyCode).pressed;
    }

    public final synchronized boolean isHeld(int keyCode) {
        return slot(keyCode).active;
    }

    /**
     * Ends a frame: presses made since the last call are reported during the next frame.
     */
    public final synchronized void endFrame() {
        for (int i = 0; i < slots.size(); i++) {
            Slot slot = (Slot) slots.elementAt(i);
            slot.pressed = slot.pending;
            slot.pending = false;
        }
    }
}
