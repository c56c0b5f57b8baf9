package com.melsaro.mobilepoker.service;

import com.melsaro.mobilepoker.ui.service.GameService;

/**
 * The game service of this flavor, the one the manifest declares. All behaviour lives in
 * GameService.
 */
public class FlavorGameService extends GameService {
}
