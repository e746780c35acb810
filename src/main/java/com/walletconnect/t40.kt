package com.walletconnect

/**
 * Marks a campaign popup (common, coupon, gift selection, alliance, multiple prizes, roulette) so
 * that the popups of one campaign can be held in one list and shown in turn.
 */
interface t40
