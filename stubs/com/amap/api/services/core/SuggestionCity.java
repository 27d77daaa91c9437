// Replaces SuggestionCity of the AMap search SDK (com.amap.api:search): a city suggested when a search finds
// nothing. The stand-in PoiSearch suggests none.
package com.amap.api.services.core;

public class SuggestionCity {
}
