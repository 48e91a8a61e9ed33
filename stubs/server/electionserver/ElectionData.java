package electionserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the election server replacement (see ElectionServer): the shape of its sample data file,
 * election-data.json, read with Gson. The rooms, voters, lists and candidates use the field names
 * the app's Gson reads (its entities and database.pojo.Data), so they go to the app as they are.
 */
public class ElectionData {

    /** The newest app version, compared with the version sent to sync/check-update. */
    public String latestVersion;
    /** The address sync/check-update hands out when the app is older. */
    public String downloadUrl;
    public List<Room> electionRooms = new ArrayList<>();

    public static class Room {
        public long id;
        public int number;
        public String name;
        public String passCode;
        public int whitePapers;
        public int canceledPapers;
        public int whitePapersMayor;
        public int canceledPapersMayor;
        public int maxElectors;
        public int overallVoters;
        public int countVoters;
        public long lastUpdate;
        public int votingFinished;
        public int sortingFinished;
        public int sortingFinishedMayor;
        public int isOfficialRecord;
        public int showCandidates;
        public String codeGeo;

        /** Server side only: login needs the code last sent by sync/otp. */
        public boolean otpRequired;

        public List<Voter> voters = new ArrayList<>();
        public List<ListWithCandidates> listsWithCandidates = new ArrayList<>();

        // Kept while the server runs, never read from or written to JSON.
        transient String lastOtp;
        transient Set<String> registrationIds = new LinkedHashSet<>();
        transient int resultsReceived;
    }

    /** State 0 = not voted, 1 = voted (the app's DEFAULT and SENT_VOTED). */
    public static class Voter {
        public long id;
        public long number;
        public String name;
        public int state;
        public long votingTime;
        public long rElectionRoom;
    }

    public static class ListWithCandidates {
        public ElectionList list;
        public List<Candidate> candidates = new ArrayList<>();
    }

    public static class ElectionList {
        public long id;
        public long serverId;
        public String name;
        public int countVotes;
        public int countPreferentialVotes;
        public long rElectionRoom;
    }

    /** type "01" is counted in the sorting tab, "02" in the mayor (i5tiyere) tab. */
    public static class Candidate {
        public long id;
        public long serverId;
        public String name;
        public String type;
        public int countVotes;
        public int belongElectionRoom;
        public long rList;
        public String codeGeo;
        public int order;
    }
}
