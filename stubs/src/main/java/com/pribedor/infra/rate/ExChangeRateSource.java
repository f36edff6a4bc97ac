// Stand-in for the infra service: where an exchange rate comes from.
package com.pribedor.infra.rate;

public enum ExChangeRateSource {
    BOC, VISA, QUNAR, SINOPAC, HNCB, XE, XE_COM, REUTERS, MASTER_CARD, NBCB, VCB, NONE, INGENICO, MANUAL,
    EXCHANGE_RATE, CTRIP_RATE, JHW, FastForex_USD, FastForex_EUR
}
