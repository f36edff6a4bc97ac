// Stand-in for the notification service: asks for a voucher's e-mail in a brand's and market's template.
package com.pribedor.notification.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class VoucherTemplateRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String voucherCode;
    private String brand;
    private String market;
}
