// Stand-in for the Hepstar insurer's XML API (price, issue, cancel, resend, purchase events): an
// HTTP server on this machine, started with the program, that computes its answers from the XML
// posted to it. The policies it issued are kept in memory for cancel and resend.
package com.pribedor.stub.hepstar;

import com.pribedor.airytrip.util.DealPriceUtil;
import com.pribedor.quotation.model.context.enums.CurrenyCarryEnum;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Component
public class HepstarApiStub {

    private static final Logger log = LoggerFactory.getLogger(HepstarApiStub.class);

    /** The premium of one insured: this share of the booking value, never less than MIN_PREMIUM. */
    static final BigDecimal RATE = new BigDecimal("0.035");
    static final BigDecimal MIN_PREMIUM = new BigDecimal("3");
    static final String PRODUCT_ID = "TRAVEL_PROTECTION";

    private record Issued(BigDecimal total, String currency) {
    }

    private final Map<String, Issued> issued = new ConcurrentHashMap<>();

    @Value("${hepstar.stub.host}")
    private String host;
    @Value("${hepstar.stub.port}")
    private int port;

    private HttpServer server;

    @PostConstruct
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/products/priced/ancillary", e -> answer(e, this::price));
        server.createContext("/policies/issue", e -> answer(e, this::issue));
        server.createContext("/policies/cancel", e -> answer(e, this::cancel));
        server.createContext("/policies/resend/", e -> answer(e, this::resend));
        server.createContext("/orders/events", e -> answer(e, this::events));
        server.start();
        log.info("Hepstar stand-in listening on {}:{}", host, port);
    }

    @PreDestroy
    public void stop() {
        server.stop(0);
    }

    private interface Handler {
        String handle(Document request, HttpExchange exchange) throws NoSuchPolicyException;
    }

    private static class NoSuchPolicyException extends Exception {
        NoSuchPolicyException(String policy) {
            super("no policy " + policy);
        }
    }

    private void answer(HttpExchange exchange, Handler handler) throws IOException {
        int code = 200;
        String body;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                code = 405;
                body = "POST only";
            } else {
                Document request = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(exchange.getRequestBody());
                body = handler.handle(request, exchange);
            }
        } catch (NoSuchPolicyException e) {
            code = 404;
            body = e.getMessage();
        } catch (Exception e) {
            log.warn("Hepstar stand-in cannot read the request to {}", exchange.getRequestURI(), e);
            code = 400;
            body = "malformed request: " + e.getMessage();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", code == 200 ? "application/xml; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Prices the one product for the insureds and booking value, or reports why it cannot. */
    private String price(Document request, HttpExchange exchange) {
        String currency = text(request.getDocumentElement(), "Currency");
        Element parameters = first(request.getDocumentElement(), "RequestParameters");
        NodeList insureds = parameters == null ? null : parameters.getElementsByTagName("Insured");
        String failure = unpriceable(currency, insureds, text(parameters, "BookingValue"));
        if (failure != null) {
            return response("<ResponseParameters><FailedPricedProducts><FailedPricedProduct ID=\"" + PRODUCT_ID + "\">"
                    + esc(failure) + "</FailedPricedProduct></FailedPricedProducts></ResponseParameters>", "Priced with failures");
        }
        BigDecimal each = premium(text(parameters, "BookingValue"), currency);
        BigDecimal total = each.multiply(BigDecimal.valueOf(insureds.getLength()));
        StringBuilder perInsured = new StringBuilder("<InsuredPriceDetails>");
        for (int i = 0; i < insureds.getLength(); i++) {
            perInsured.append("<InsuredPriceDetail ID=\"").append(esc(((Element) insureds.item(i)).getAttribute("ID"))).append("\">")
                    .append(priceDetail(currency, each)).append("</InsuredPriceDetail>");
        }
        perInsured.append("</InsuredPriceDetails>");
        return response("<Session>" + esc(text(request.getDocumentElement(), "Session")) + "</Session>"
                + "<ResponseParameters><Packages size=\"1\"><Package ID=\"" + PRODUCT_ID + "\">"
                + "<PriceDetails><PriceDetail Currency=\"" + esc(currency) + "\" Type=\"Total\">" + total + "</PriceDetail></PriceDetails>"
                + "<PricedProduct><ProductInformation><ID>" + PRODUCT_ID + "</ID><Type>Insurance</Type><Name>Travel protection</Name></ProductInformation>"
                + serialize(first(parameters, "Insureds")) + perInsured
                + "<PriceDetails>" + priceDetail(currency, total) + "</PriceDetails></PricedProduct></Package></Packages></ResponseParameters>", "OK");
    }

    /** Issues one policy per PolicyRequest: a policy number from its reference, a total from its insureds. */
    private String issue(Document request, HttpExchange exchange) {
        String currency = text(request.getDocumentElement(), "Currency");
        NodeList policyRequests = request.getElementsByTagName("PolicyRequest");
        StringBuilder policies = new StringBuilder("<Policies>");
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < policyRequests.getLength(); i++) {
            Element policyRequest = (Element) policyRequests.item(i);
            NodeList insureds = policyRequest.getElementsByTagName("Insured");
            String bookingValue = text(policyRequest, "BookingValue");
            String failure = unpriceable(currency, insureds, bookingValue);
            if (failure != null) {
                return "<Response><Status><Code>400</Code><Description>" + esc(failure) + "</Description></Status></Response>";
            }
            BigDecimal total = premium(bookingValue, currency).multiply(BigDecimal.valueOf(insureds.getLength()));
            String policyNumber = "HS-" + text(policyRequest, "DistributerReference") + "-" + (i + 1);
            issued.put(policyNumber, new Issued(total, currency));
            sum = sum.add(total);
            policies.append("<Policy>").append(serialize(first(policyRequest, "Insureds")))
                    .append("<PolicyInformation><IssueDate>").append(LocalDate.now()).append("</IssueDate>")
                    .append("<PolicyNumber>").append(esc(policyNumber)).append("</PolicyNumber><PolicyActive>true</PolicyActive>")
                    .append("<Price>").append(total).append("</Price><TotalPrice>").append(total).append("</TotalPrice>")
                    .append("<Currency>").append(esc(currency)).append("</Currency>")
                    .append("<ProductCode>").append(esc(text(policyRequest, "ProductID"))).append("</ProductCode>")
                    .append("</PolicyInformation></Policy>");
        }
        policies.append("</Policies>");
        return response("<ResponseParameters><PoliciesInformation><PriceDetails><PriceDetail><TotalAmount>" + sum
                + "</TotalAmount><Currency>" + esc(currency) + "</Currency></PriceDetail></PriceDetails></PoliciesInformation>"
                + policies + "<PaymentResult>PAID</PaymentResult></ResponseParameters>", "OK");
    }

    /** Cancels a policy this stand-in issued and refunds its total; an unknown or cancelled one stays as it is. */
    private String cancel(Document request, HttpExchange exchange) {
        String policyNumber = text(request.getDocumentElement(), "Policy");
        Issued policy = policyNumber == null ? null : issued.remove(policyNumber);
        BigDecimal amount = policy == null ? BigDecimal.ZERO : policy.total();
        return response("<ResponseParameters><transactionreference>CXL-" + esc(policyNumber) + "</transactionreference>"
                + "<PolicyNumber>" + esc(policyNumber) + "</PolicyNumber><Cancelled>" + (policy != null) + "</Cancelled>"
                + "<TransactionAmount>" + amount.negate() + "</TransactionAmount><CancellationAmount>" + amount
                + "</CancellationAmount></ResponseParameters>", policy == null ? "Policy not active" : "OK");
    }

    private String resend(Document request, HttpExchange exchange) throws NoSuchPolicyException {
        String path = exchange.getRequestURI().getPath();
        String policyNumber = path.substring(path.lastIndexOf('/') + 1);
        if (!issued.containsKey(policyNumber)) {
            throw new NoSuchPolicyException(policyNumber);
        }
        return response("", "Policy " + policyNumber + " sent to " + text(request.getDocumentElement(), "Email"));
    }

    private String events(Document request, HttpExchange exchange) {
        int count = request.getElementsByTagName("EventRequest").getLength();
        log.info("Hepstar stand-in recorded {} purchase events", count);
        return response("", count + " events recorded");
    }

    private static String unpriceable(String currency, NodeList insureds, String bookingValue) {
        if (currency == null || !currency.matches("[A-Z]{3}")) {
            return "Currency " + currency + " is not supported";
        }
        if (insureds == null || insureds.getLength() == 0) {
            return "No insured to price";
        }
        try {
            if (new BigDecimal(bookingValue.trim()).signum() <= 0) {
                return "Booking value " + bookingValue + " cannot be priced";
            }
        } catch (RuntimeException e) {
            return "Booking value " + bookingValue + " cannot be priced";
        }
        return null;
    }

    private static BigDecimal premium(String bookingValue, String currency) {
        BigDecimal premium = new BigDecimal(bookingValue.trim()).multiply(RATE).max(MIN_PREMIUM);
        return DealPriceUtil.dealPrice(premium, CurrenyCarryEnum.getByCurrey(currency));
    }

    private static String priceDetail(String currency, BigDecimal amount) {
        return "<PriceDetail Currency=\"" + esc(currency) + "\"><TotalAmount>" + amount + "</TotalAmount><TotalPrice>"
                + amount + "</TotalPrice></PriceDetail>";
    }

    private static String response(String body, String description) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Response><Status><Code>200</Code><Description>"
                + esc(description) + "</Description></Status>" + body + "</Response>";
    }

    private static Element first(Element parent, String tag) {
        NodeList nodes = parent == null ? null : parent.getElementsByTagName(tag);
        return nodes == null || nodes.getLength() == 0 ? null : (Element) nodes.item(0);
    }

    private static String text(Element parent, String tag) {
        Element element = first(parent, tag);
        return element == null ? null : element.getTextContent();
    }

    private static String serialize(Node node) {
        if (node == null) {
            return "";
        }
        try {
            var transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter out = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(out));
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
