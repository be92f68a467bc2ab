package obrora;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.helpers.NOPLogger;

/**
 * Liefert für jeden Namen den NOP-Logger von SLF4J.
 */
public class NopLoggerFactory implements ILoggerFactory {

    /**
     * Every name returns the same NOP logger, so all log output is discarded.
     */
    @Override
    public Logger getLogger(String name) {
        return NOPLogger.NOP_LOGGER;
    }

}
