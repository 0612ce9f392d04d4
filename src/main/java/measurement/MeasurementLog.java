/*
 * Nine public LogWriter slots, one per level and target: verbose, error, warning, info, debug and
 * the service and unmonitored variants; all are null until assigned.
 */
package measurement;

import logging.LogWriter;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile.
 */
public class MeasurementLog {
    public LogWriter verbose;
    public LogWriter error;
    public LogWriter errorForService;
    public LogWriter errorNotMonitored;
    public LogWriter warning;
    public LogWriter warningForService;
    public LogWriter warningNotMonitored;
    public LogWriter info;
    public LogWriter debug;
}
