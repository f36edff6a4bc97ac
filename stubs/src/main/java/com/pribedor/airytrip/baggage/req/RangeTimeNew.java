// Stand-in for the shared airytrip library: a date range, begin and end as yyyy-MM-dd.
package com.pribedor.airytrip.baggage.req;

import java.io.Serializable;

import lombok.Data;

@Data
public class RangeTimeNew implements Serializable {
    private static final long serialVersionUID = 1L;

    private String begin;
    private String end;
}
