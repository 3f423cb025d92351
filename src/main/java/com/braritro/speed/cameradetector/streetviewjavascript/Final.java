package com.braritro.speed.cameradetector.streetviewjavascript;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Well-known places with Street View coverage, from which the screen picks one at random.
 */
public class Final {
    private static final Random random = new Random();
    private static final List<FamousPlace> famousPlaces = Arrays.asList(
            new FamousPlace(48.858093, 2.294694),     // Eiffel Tower, Paris
            new FamousPlace(40.758896, -73.985130),   // Times Square, New York
            new FamousPlace(51.500729, -0.124625),    // Big Ben, London
            new FamousPlace(41.890210, 12.492231),    // Colosseum, Rome
            new FamousPlace(-33.856784, 151.215297),  // Sydney Opera House
            new FamousPlace(27.175015, 78.042155),    // Taj Mahal, Agra
            new FamousPlace(35.658581, 139.745433),   // Tokyo Tower
            new FamousPlace(-22.951916, -43.210487)); // Christ the Redeemer, Rio de Janeiro

    public static List<FamousPlace> getFamousPlace() {
        return famousPlaces;
    }

    /**
     * A random index into getFamousPlace().
     */
    public static int getRandomPosition() {
        return random.nextInt(famousPlaces.size());
    }

    public static class FamousPlace {
        private final double lati;
        private final double longi;

        FamousPlace(double lati, double longi) {
            this.lati = lati;
            this.longi = longi;
        }

        public double getLati() {
            return lati;
        }

        public double getLongi() {
            return longi;
        }
    }
}
