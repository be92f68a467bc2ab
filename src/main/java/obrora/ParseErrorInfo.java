package obrora;

import org.xml.sax.Locator;
import org.xml.sax.helpers.LocatorImpl;

/**
 * Information about a parse error.
 */
public abstract class ParseErrorInfo {

    /** The document prefix. */
    public final String prefix;

    /** The document local name. */
    public final String localName;

    /** The document QName. */
    public final String qualifiedName;

    /** The error locator. */
    public final Locator locator;

    /**
     * Create a new parse error info object.
     *
     * @param prefix
     *          The prefix.
     * @param localName
     *          The local name.
     * @param qualifiedName
     *          The QName.
     * @param locator
     *          The current locator, copied.
     */
    public ParseErrorInfo(final String prefix, final String localName, final String qualifiedName,
            final Locator locator) {
        this.prefix = prefix;
        this.localName = localName;
        this.qualifiedName = qualifiedName;
        // The locator is copied into a LocatorImpl, so later moves of the parser's locator do not
        // change the recorded position. The copy reads from the argument, so it must not be null.
        this.locator = new LocatorImpl(locator);
    }

    /**
     * Returns the local name.
     *
     * @return The local name.
     */
    public String getLocalName() {
        // prefix has no getter; read the public field.
        return this.localName;
    }

    /**
     * Returns the locator.
     *
     * @return The locator.
     */
    public Locator getLocator() {
        return this.locator;
    }

    /**
     * Returns the qualified name.
     *
     * @return The QName.
     */
    public String getQualifiedName() {
        return this.qualifiedName;
    }
}
