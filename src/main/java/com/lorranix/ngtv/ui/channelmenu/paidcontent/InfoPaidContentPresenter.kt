package com.lorranix.ngtv.ui.channelmenu.paidcontent

/**
 * The presenter of a paid channel's info; CompareTariffPaidChannelView is given one.
 */
class InfoPaidContentPresenter
