package obrora;

import org.slf4j.helpers.NOPLogger;

/**
 * Liefert für jeden Namen den NOP-Logger von SLF4J.
 */
public class NopLoggerFactory implements LoggerProvider {

    /**
     * Every name returns the same NOP logger, so all log output is discarded.
     */
    @Override
    public Parent getLogger(String name) {
        return NOPLogger.NOP_LOGGER;
    }

}
