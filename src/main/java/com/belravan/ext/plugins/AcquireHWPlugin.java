package com.belravan.ext.plugins;

import com.belravan.afp.PageInstance;
import com.belravan.display.AttributedText;
import com.belravan.display.Display;
import com.belravan.display.Transition;
import com.belravan.event.HWRListener;
import com.belravan.event.PenTipEvent;
import com.belravan.event.StrokeEvent;
import com.belravan.ext.util.Log;
import com.belravan.geom.Rectangle;
import com.belravan.geom.Shape;
import com.belravan.icr.ICRContext;
import com.belravan.icr.Resource;
import com.belravan.penlet.AbstractPenletPlugin;
import com.belravan.penlet.Penlet;
import com.belravan.penlet.PenletStateChangeException;
import com.belravan.storage.StrokeStorage;
import com.belravan.ui.ScrollLabel;

import java.util.Vector;

/**
 * Plugin for acquiring handwritten text on the paper.
 *
 */
public class AcquireHWPlugin extends AbstractPenletPlugin {
    private static final String CLASS_NAME = "AcquireHWPlugin";

    /**
     * Default inactivity (HWR user pause) interval in milliseconds.
     */
    public static final int DEFAULT_HWR_INACTIVITY_TIME = 2000;

    /**
     * States move START -> WAIT_FOR_PEN_DOWN -> RUNNING -> FINISHED; restart returns to
     * WAIT_FOR_PEN_DOWN.
     */
    private static final int START_STATE = 0;
    private static final int WAIT_FOR_PEN_DOWN_STATE = 1;
    private static final int RUNNING_STATE = 2;
    private static final int FINISHED_STATE = 3;

    /**
     * Undefined result status.
     */
    public static final int RESULT_UNDEFINED = 0;

    /**
     * HWR result is acquired successfully.
     */
    public static final int RESULT_OK = 1;

    /**
     * Text overlapped with other region.
     *
     * @see #setAllowOverlap
     */
    public static final int RESULT_OVERLAPPED = 2;

    /**
     * User tapped onto a different page.
     */
    public static final int RESULT_PAGE_CHANGED = 3;

    /**
     * HWR engine threw an error.
     */
    public static final int RESULT_HWR_ERROR = 4;

    private ScrollLabel label;

    private int state;
    /**
     * Guards state and result fields shared between pen event handlers and the HWR listener
     * callbacks.
     */
    private final Object lock = new Object();
    private ICRContext icrContext;

    private String hwrResult;
    private String hwrErrorString;
    private Rectangle hwrResultBounds;
    private boolean recordNextStroke;

    protected Rectangle currBB;
    protected PageInstance currPage;
    private int hwrInactivityTime = DEFAULT_HWR_INACTIVITY_TIME;

    private HWRListener myHWRListener = new MyHWRListener();

    private Vector akRes;
    private Vector skRes;
    private Vector lkRes;
    private Vector appRes;

    private boolean displayOnResult;
    private DisplayFilter displayFilter;
    private boolean allowOverlap;
    private boolean allowPageChange;
    private boolean doubleTapTerminates;
    private boolean userPauseTerminates;
    private boolean seenDoubleTap;
    private boolean strokePending;

    private int resultStatus;

    /**
     * Creates a new instance.
     *
     * @param penlet the Penlet, which this plugin works for
     */
    public AcquireHWPlugin(Penlet penlet) {
        super(penlet, false);
    }

    /**
     * Activates this plugin.
     */
    public void activate() throws PenletStateChangeException {
        if (super.active) {
            return;
        }

        // The state is reset before the resource check, so a failed activation still leaves
        // START_STATE.
        changeState(START_STATE);

        // At least one resource list must be set; clearResources makes activation fail until one
        // is added again.
        if (akRes == null && skRes == null && lkRes == null && appRes == null) {
            throw new PenletStateChangeException("ICR resources not set");
        }

        // allocate an ICR Context
        try {
            // The inactivity time is passed only here, so setHWRInactivityTime takes effect at the
            // next activation.
            icrContext = getPenlet().getContext().getICRContext(hwrInactivityTime, myHWRListener);
            icrContext.addResourceSet(createResources(icrContext));
        } catch (RuntimeException err) {
            // A context created before the failure is disposed so no half-set-up context is kept.
            if (icrContext != null) {
                icrContext.dispose();
                icrContext = null;
            }
            throw new PenletStateChangeException(err);
        }

        label = new ScrollLabel();
        // label must exist before any result is drawn; restart(true) also clears strokes, bounds,
        // page and any earlier result.
        restart(true);

        // The plugin is marked active only after the ICR context is ready.
        super.activate();
    }

    /**
     * Restarts the text acquiring.
     */
    protected void restart(boolean resetState) {
        synchronized (lock) {
            recordNextStroke = true;
            resultStatus = RESULT_UNDEFINED;

            if (resetState) {
                resetState();
            }

            changeState(WAIT_FOR_PEN_DOWN_STATE);
        }
    }

    /**
     * Deactivates this plugin.
     */
    public void deactivate() {
        if (!active) {
            return;
        }

        if (icrContext != null) {
            icrContext.dispose();
            icrContext = null;
        }

        super.deactivate();
    }

    private void changeState(int newState) {
        state = newState;
    }

    /**
     * This sets the time (in milliseconds) to wait for while no activity (including pen strokes) to occur before considering
     * handwriting input entry to be complete.  "Stopping writing long enough triggers handwriting recognition"
     *
     * @param inactTime This is the inactivity time in milliseconds.
     */
    public void setHWRInactivityTime(int inactTime) {
        hwrInactivityTime = inactTime;
    }

    /**
     * Resources are added in the order AK, SK, LK, then application.
     */
    private Resource[] createResources(ICRContext icrContext) {
        // Add selected resources to the HWR Engine.
        Vector v = new Vector(3);
        int i;

        if (akRes != null) {
            for (i = 0; i < akRes.size(); i++) {
                v.addElement(icrContext.createAKSystemResource((String) akRes.elementAt(i)));
            }
        }

        if (skRes != null) {
            for (i = 0; i < skRes.size(); i++) {
                v.addElement(icrContext.createSKSystemResource((String) skRes.elementAt(i)));
            }
        }

        if (lkRes != null) {
            for (i = 0; i < lkRes.size(); i++) {
                v.addElement(icrContext.createLKSystemResource((String) lkRes.elementAt(i)));
            }
        }

        if (appRes != null) {
            for (i = 0; i < appRes.size(); i++) {
                v.addElement(icrContext.createAppResource((String) appRes.elementAt(i)));
            }
        }

        Resource[] r = new Resource[v.size()];
        v.copyInto(r);
        return r;
    }

    /**
     * Adds an ICR AK system resource.
     *
     * @param akSystemResource the AK system resource to add
     */
    public void addAKSystemResource(String akSystemResource) {
        if (akRes == null) {
            akRes = new Vector(2);
        }
        akRes.addElement(akSystemResource);
    }

    /**
     * Adds an ICR SK system resource.
     *
     * @param skSystemResource the SK system resource to add
     */
    public void addSKSystemResource(String skSystemResource) {
        if (skRes == null) {
            skRes = new Vector(2);
        }
        skRes.addElement(skSystemResource);
    }

    /**
     * Adds an ICR LK system resource.
     *
     * @param lkSystemResource the LK system resource to add
     */
    public void addLKSystemResource(String lkSystemResource) {
        if (lkRes == null) {
            lkRes = new Vector(2);
        }
        lkRes.addElement(lkSystemResource);
    }

    /**
     * Adds an ICR application resource.
     *
     * @param appResource the application resource to add
     */
    public void addAppResource(String appResource) {
        if (appRes == null) {
            appRes = new Vector(2);
        }
        appRes.addElement(appResource);
    }

    /**
     * Clears ICR resources.
     */
    public void clearResources() {
        appRes = lkRes = skRes = akRes = null;
    }

    /**
     * Sets whether overlapping areas are allowed.
     * By default the acquiring is terminated on a pen down inside a region with a non-zero area id.
     *
     * @param allowOverlap whether pen downs on such regions are accepted
     */
    public void setAllowOverlap(boolean allowOverlap) {
        this.allowOverlap = allowOverlap;
    }

    /**
     * Sets whether the user is allowed to tap to a different page during the text acquiring.
     *
     * @param allow whether the user is allowed to tap to a different page
     */
    public void setAllowPageChange(boolean allow) {
        this.allowPageChange = allow;
    }

    /**
     * Sets whether the recognized text should be displayed.
     *
     * @param displayOnResult whether the result of text acquiring should be displayed
     * @param filter the filter for the result of text acquiring before its displaying
     */
    public void setDisplayOnResult(boolean displayOnResult, DisplayFilter filter) {
        this.displayOnResult = displayOnResult;
        this.displayFilter = filter;
    }

    /**
     * Sets whether a double-tap on a handwritten word itself terminates the acquiring.
     *
     * @param doubleTapTerminates whether a double-tap terminates the acquiring
     */
    public void setDoubleTapTerminates(boolean doubleTapTerminates) {
        this.doubleTapTerminates = doubleTapTerminates;
    }

    /**
     * Sets whether user pause terminates the acquiring.
     *
     * @param userPauseTerminates whether user pause terminates the acquiring
     */
    public void setUserPauseTerminates(boolean userPauseTerminates) {
        this.userPauseTerminates = userPauseTerminates;
    }

    /**
     * Returns the result of most recent text acquiring.
     * If {@link #getResultStatus} returns {@link #RESULT_UNDEFINED},
     * the result is undefined.
     *
     * @return the result of most recent text acquiring or <code>null</code> if not defined
     */
    public String getResult() {
        return hwrResult;
    }

    /**
     * Returns the enclosing area for the pen strokes under the text from the user pause.
     *
     * @return the enclosing area for the pen strokes under the text
     */
    public Rectangle getResultBounds() {
        return hwrResultBounds;
    }

    /**
     * Gets a result status of most recent text acquiring.
     *
     * @return a result status code or {@link #RESULT_UNDEFINED} if not defined
     */
    public int getResultStatus() {
        return resultStatus;
    }

    /**
     * Gets a detailed error string corresponding to the
     * underlying HWR engine error; this string is specific
     * to the engine. Thus, it is possible to have a hwr
     * specific string describing the reason the error occurred.
     *
     * @return the error string of the most recent HWR error, or null if none occurred.
     */
    public String getHWRErrorString() {
        return hwrErrorString;
    }

    private void drawResult(String text) {
        // Without a filter the text is drawn as a plain string; a filter may return AttributedText
        // or any object, which is drawn via String.valueOf.
        if (displayFilter == null) {
            draw(text, false);
        } else {
            draw(displayFilter.filter(text));
        }
    }

    private void draw(String text, boolean parse) {
        draw(parse ? AttributedText.parseEnriched(text, null) : text);
    }

    private void draw(Object txt) {
        if (txt instanceof AttributedText) {
            label.draw((AttributedText) txt, true);
        } else {
            label.draw(String.valueOf(txt), true);
        }
        Display display = getPenlet().getContext().getDisplay();

        // Set default transition
        display.setTransition(Transition.DEFAULT);

        // The label is made current only if it is not already shown.
        if (display.getCurrent() != label) {
            display.setCurrent(label);
        }
    }

    /**
     * resultStatus and hwrErrorString are kept, so callers still see why acquiring ended.
     */
    private void resetState() {
        if (icrContext != null) {
            icrContext.clearStrokes();
        }

        currBB = null;
        currPage = null;
        hwrResult = null;
        hwrResultBounds = null;
        seenDoubleTap = false;
    }

    /**
     * Processes the onStrokeEvent.
     *
     * @param event the onStrokeEvent from the penlet
     */
    public boolean onStrokeEvent(StrokeEvent event) {
        synchronized (lock) {

            if (WAIT_FOR_PEN_DOWN_STATE == state) {
                Log.debug(CLASS_NAME, "onStrokeEvent", "Skipping " + event);
                return false;
            }

            // A pen down sets strokePending and its stroke clears it; listener callbacks defer
            // deactivate while a stroke is still pending.
            strokePending = false;

            // recordNextStroke is false after a pen down that ended acquiring (page change or
            // overlap); that stroke is swallowed. So is a stroke still pending when recognition
            // finished; in FINISHED it deactivates the plugin.
            if (!recordNextStroke || FINISHED_STATE == state) {
                // the stroke is ignored
                if (FINISHED_STATE == state) {
                    deactivate();
                } else {
                    recordNextStroke = true;
                }
                return true;
            }
            Log.debug(CLASS_NAME, "onStrokeEvent", "Sending stroke to ICRContext");

            // send to handwriting manager to recognize
            icrContext.addStroke(event.getPageInstance(), event.getTime());

            // The bounding box grows as the union of all recorded strokes.
            Rectangle bb = new StrokeStorage(event.getPageInstance()).getStrokeBoundingBox(event.getTime());
            if (currBB == null) {
                currBB = bb;
            } else {
                currBB = Shape.getUnion(currBB, bb);
            }

            return true;
        }
    }

    /**
     * Processes the onPenTipEvent.
     *
     * @param event the onPenTipEvent from the penlet
     */
    public boolean onPenTipEvent(PenTipEvent event) {
        synchronized (lock) {

            // 100 is the pen down event id
            if (WAIT_FOR_PEN_DOWN_STATE == state && 100 != event.getId()) {
                Log.debug(CLASS_NAME, "onPenTipEvent", "Skipping " + event);
                return false;
            }

            // Once finished, pen tip events are consumed only while the plugin is still active.
            if (FINISHED_STATE == state) {
                return super.active;
            }

            switch (event.getId()) {
                case 100: // pen down
                    Log.debug(CLASS_NAME, "onPenTipEvent", "Pen down: region=" + event.getRegion() + " page=" + event.getPageInstance());

                    if (WAIT_FOR_PEN_DOWN_STATE == state) {
                        changeState(RUNNING_STATE);
                    }

                    strokePending = true;

                    // if the page instance has changed since the last event, terminate the acquiring
                    if (currPage != null && currPage.getPageAddress() != event.getPageInstance().getPageAddress() && !allowPageChange) {
                        resultStatus = RESULT_PAGE_CHANGED;
                        recordNextStroke = false;
                        resetState();
                        changeState(FINISHED_STATE);
                        return true;
                    }

                    if (event.getRegion().getAreaId() == 0 || allowOverlap) {
                        recordNextStroke = true;
                        Log.debug(CLASS_NAME, "onPenTipEvent", "Sending pen down to ICRContext");
                        icrContext.notifyPenDown(event.getTime());
                        // currPage is updated only on an accepted pen down.
                        currPage = event.getPageInstance();
                        return true;
                    }

                    // pen down on a region with a non-zero area id terminates the acquiring
                    resultStatus = RESULT_OVERLAPPED;
                    recordNextStroke = false;
                    resetState();
                    changeState(FINISHED_STATE);
                    return true;

                case 103: // double tap
                    Log.debug(CLASS_NAME, "onPenTipEvent", "Double tap!");
                    // A double tap counts only after at least one stroke has been recorded on a
                    // page. With a result already present it finishes at once; otherwise hwrResult
                    // finishes when seenDoubleTap is set.
                    if (currBB != null && currPage != null) {
                        seenDoubleTap = true;
                        if (hwrResult != null && doubleTapTerminates) {
                            changeState(FINISHED_STATE);
                        }
                        if (doubleTapTerminates) {
                            // Returning false leaves the double tap unconsumed when it is used for
                            // termination.
                            return false;
                        }
                    }
                    return true;

                default:
                    return true;
            }
        }
    }

    public String toString() {
        return "Acquire HW Plugin";
    }

    private final class MyHWRListener implements HWRListener {
        public void hwrResult(long timestamp, String result) {
            Log.debug(CLASS_NAME, "hwrResult", "result[" + result.length() + "]=" + result);

            synchronized (lock) {
                hwrResult = result;
                resultStatus = RESULT_OK;

                if (displayOnResult) {
                    drawResult(result);
                }
                // Completes a double-tap termination that arrived before the recognition result.
                if (doubleTapTerminates && seenDoubleTap) {
                    changeState(FINISHED_STATE);
                    if (!strokePending) {
                        deactivate();
                    }
                }
            }
        }

        public void hwrUserPause(long timestamp, String result) {
            Log.debug(CLASS_NAME, "hwrUserPause", "result[" + result.length() + "]=" + result);

            synchronized (lock) {
                hwrResult = result;
                // Result bounds are set only on user pause; hwrResult leaves them unchanged.
                hwrResultBounds = icrContext.getTextBoundingBox();
                resultStatus = RESULT_OK;

                if (displayOnResult) {
                    drawResult(result);
                }
                // A pause finishes acquiring unless double tap is required, none has been seen and
                // userPauseTerminates is off.
                if (!doubleTapTerminates || seenDoubleTap || userPauseTerminates) {
                    changeState(FINISHED_STATE);
                    if (!strokePending) {
                        deactivate();
                    }
                }
            }
        }

        public void hwrCrossingOut(long timestamp, String result) {
        }

        public void hwrError(long timestamp, String theErrorString) {
            Log.error(CLASS_NAME + "$MyHWRListener", "hwrError", "[" + timestamp + "]: " + theErrorString);
            synchronized (lock) {
                // The previous hwrResult is kept; only the status and error string change.
                resultStatus = RESULT_HWR_ERROR;
                hwrErrorString = theErrorString;
                changeState(FINISHED_STATE);
                if (!strokePending) {
                    deactivate();
                }
            }
        }
    }

    /**
     * This is a filter for display of the result of text acquiring.
     * Assignable to {@link AcquireHWPlugin#setDisplayOnResult setDisplayOnResult}.
     */
    public interface DisplayFilter {
        /**
         * Filters text to be acquired for displaying.
         *
         * @param text the acquired text
         * @return a filtered value to display
         * @see AttributedText#parseEnriched
         */
        Object filter(String text);
    }
}
