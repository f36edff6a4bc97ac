package com.pribedor.ancillary.domain.insurance.hepstar.utils;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * Turns one Hepstar request class and its response class into XML and back, through one JAXB
 * context built for both. The context is thread-safe; a marshaller or unmarshaller is made per
 * call because those are not.
 */
public class HepstarMarshaller {

    private final JAXBContext context;

    /**
     * A class that JAXB cannot bind fails here, when the facade starts, not on the first call.
     */
    public HepstarMarshaller(Class<?>... boundClasses) {
        try {
            context = JAXBContext.newInstance(boundClasses);
        } catch (JAXBException e) {
            throw new IllegalStateException("cannot bind Hepstar classes", e);
        }
    }

    public String toXml(Object request) {
        try {
            Marshaller marshaller = context.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            StringWriter writer = new StringWriter();
            marshaller.marshal(request, writer);
            return writer.toString();
        } catch (JAXBException e) {
            throw new IllegalStateException("cannot write " + request.getClass().getSimpleName() + " as XML", e);
        }
    }

    /**
     * The root element decides the class returned, so a reply is read as the response class.
     */
    public Object fromXml(String xml) throws JAXBException {
        return context.createUnmarshaller().unmarshal(new StringReader(xml));
    }
}
