// Stand-in provider of the flight reservation service: answers from the order rows on this machine
// (t_order_general, t_order_contact, t_order_flight).
package com.pribedor.flight.reservation.service;

import com.pribedor.flight.reservation.model.ReservationResult;
import com.pribedor.flight.reservation.model.resp.GeneralOrder;
import com.pribedor.flight.reservation.model.resp.OrderContact;
import com.pribedor.flight.reservation.model.resp.OrderFlight;

import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.annotation.Resource;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.JdbcTemplate;

@DubboService(version = "1.0.0", interfaceClass = PackageBookingService.class)
public class ReservationStandIn implements PackageBookingService {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Resource
    private JdbcTemplate jdbcTemplate;

    @Override
    public ReservationResult<GeneralOrder> getGeneralOrder(String orderNo) {
        return first(jdbcTemplate.query("SELECT * FROM t_order_general WHERE order_no = ?", (rs, i) -> {
            GeneralOrder order = new GeneralOrder();
            order.setOrderNo(rs.getString("order_no"));
            order.setOrderPrice(rs.getBigDecimal("order_price"));
            order.setOrderCurrency(rs.getString("order_currency"));
            order.setPayPrice(rs.getBigDecimal("pay_price"));
            order.setPayCurrency(rs.getString("pay_currency"));
            order.setOrderStatus(rs.getInt("order_status"));
            order.setCid(rs.getString("cid"));
            order.setBrand(rs.getString("brand"));
            order.setMeta(rs.getString("meta"));
            order.setMarket(rs.getString("market"));
            order.setCreateTime(rs.getTimestamp("create_time").toLocalDateTime().format(TIME));
            return order;
        }, orderNo));
    }

    static <T> ReservationResult<T> first(List<T> rows) {
        return rows.isEmpty() ? ReservationResult.failure("not found") : ReservationResult.success(rows.get(0));
    }

    /**
     * The contact and journeys of the same orders.
     */
    @DubboService(version = "1.0.0", interfaceClass = FlightCommonService.class)
    public static class FlightCommon implements FlightCommonService {

        @Resource
        private JdbcTemplate jdbcTemplate;

        @Override
        public ReservationResult<OrderContact> getOrderContact(String orderNo) {
            return first(jdbcTemplate.query("SELECT email FROM t_order_contact WHERE order_no = ?", (rs, i) -> {
                OrderContact contact = new OrderContact();
                contact.setEmail(rs.getString("email"));
                return contact;
            }, orderNo));
        }

        @Override
        public ReservationResult<List<OrderFlight>> getFlightJourneysInfo(String orderNo) {
            List<OrderFlight> flights = jdbcTemplate.query("SELECT trip_type FROM t_order_flight WHERE order_no = ? ORDER BY flight_sequence", (rs, i) -> {
                OrderFlight flight = new OrderFlight();
                flight.setTripType(rs.getString("trip_type"));
                return flight;
            }, orderNo);
            return flights.isEmpty() ? ReservationResult.failure("no journeys") : ReservationResult.success(flights);
        }
    }
}
